/*
 * Each constant holds three string resource ids: the heading of its section, the switch title and
 * the switch summary. The eight constants fall into three sections, battery, games and home,
 * declared in that order so each section's constants sit together.
 */
package app.statusbar;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * Security-center features of the misc page, stored in MiscConfig.securityCenterItems. Features
 * of one section stay next to each other: the page opens a card whenever sectionTitle changes.
 */
public enum FeatureToggle {
    BATTERY_DETAILS(R.string.feature_section_battery, R.string.feature_battery_details, R.string.feature_battery_details_summary),
    SCREEN_ON_TIME(R.string.feature_section_battery, R.string.feature_screen_on_time, R.string.feature_screen_on_time_summary),
    CHARGE_FEATURES(R.string.feature_section_battery, R.string.feature_charge_features, R.string.feature_charge_features_summary),
    SKIP_CHARGE_DIALOGS(R.string.feature_section_battery, R.string.feature_skip_charge_dialogs, R.string.feature_skip_charge_dialogs_summary),
    /**
     * Games begin right after the last battery constant; a new games feature goes here or next to
     * the other games one.
     */
    GAME_THREE_SECOND_LAUNCH(R.string.feature_section_games, R.string.feature_game_three_second_launch, R.string.feature_game_three_second_launch_summary),
    VIDEO_TEMPERATURE_LIMIT(R.string.feature_section_games, R.string.feature_video_temperature_limit, R.string.feature_video_temperature_limit_summary),
    HIDE_HOME_WARNINGS(R.string.feature_section_home, R.string.feature_hide_home_warnings, R.string.feature_hide_home_warnings_summary),
    SCORE_666(R.string.feature_section_home, R.string.feature_score_666, R.string.feature_score_666_summary);

    /**
     * Equal across a section, e.g. the four battery constants all carry
     * R.string.feature_section_battery.
     */
    public final int sectionTitle;
    public final int title;
    public final int summary;

    FeatureToggle(int sectionTitle, int title, int summary) {
        this.sectionTitle = sectionTitle;
        this.title = title;
        this.summary = summary;
    }
}
