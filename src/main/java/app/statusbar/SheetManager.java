/*
 * Builds and shows bottom-sheet dialogs for MainActivity and tracks them so that close can dismiss
 * them all. showSheet lets the caller fill a vertical LinearLayout through a Consumer. When a
 * DialogHost backdrop exists, it hands that layout to showLayoutDialog. Otherwise it builds a
 * sheet with createSheet, wraps the content in a ScrollView and passes it to showDialog.
 * createSheet returns a HookContext pairing the Dialog with its FixedHeightLayout, and showDialog
 * takes that pair to set the content, style the window and register the dialog.
 */
package app.statusbar;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class SheetManager
implements AutoCloseable {
    public final MainActivity activity;
    public final DialogHost backdrop;
    public final ArrayList<Dialog> sheets;

    public SheetManager(MainActivity mainActivity) {
        this.sheets = new ArrayList<Dialog>();
        this.activity = mainActivity;
        this.backdrop = new DialogHost(mainActivity);
    }

    public final HookContext createSheet(String title, int actionText, int backgroundColor, int titleColor, int actionColor, FlagSupplier onAction) {
        MainActivity activity = this.activity;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        // The height passed to FixedHeightLayout is 88% of the screen height. For example, a
        // 2400px screen gives Math.round(2112.0) = 2112.
        int maxHeight = Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.88f);
        FixedHeightLayout sheet = new FixedHeightLayout(activity, maxHeight);
        sheet.setOrientation(1);
        sheet.setPadding(this.dp(22), this.dp(18), this.dp(22), this.dp(18));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(this.dp(28));
        sheet.setBackground(background);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(16);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(22.0f);
        titleView.setTextColor(titleColor);
        titleView.setTypeface(Typeface.DEFAULT, 1);
        titleView.setMaxLines(2);
        // Width 0 with weight 1 lets the title take whatever space the 64x48 dp action leaves.
        header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView actionView = new TextView(activity);
        actionView.setText(actionText);
        actionView.setTextColor(actionColor);
        actionView.setTextSize(15.0f);
        actionView.setGravity(17);
        actionView.setOnClickListener(new ToggleClickListener2(1, onAction, dialog));
        header.addView(actionView, new LinearLayout.LayoutParams(this.dp(64), this.dp(48)));
        sheet.addView(header, new LinearLayout.LayoutParams(-1, -2));
        return new HookContext(dialog, sheet);
    }

    public final int dp(int value) {
        // Converts dp to pixels, rounding to the nearest. For example, 22 dp at density 2.75 is
        // Math.round(60.5) = 61.
        return Math.round(value * this.activity.getResources().getDisplayMetrics().density);
    }

    public final void showDialog(HookContext hookContext) {
        Dialog dialog = (Dialog) hookContext.first;
        dialog.setContentView((FixedHeightLayout) hookContext.second);
        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.SettingsSheetWindowAnimation);
            // A transparent window background lets only the rounded GradientDrawable show. Flag 2
            // (dim behind) with dimAmount 0.42 darkens what lies behind the sheet.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.42f;
            window.setAttributes(attributes);
            window.setGravity(80);
            // Width is the screen width minus 24 dp, capped at 420 dp. For example, 1080px at
            // density 3 gives min(1008, 1260) = 1008px. Height wraps the content, and gravity 80
            // keeps the sheet at the bottom.
            window.setLayout(Math.min(displayMetrics.widthPixels - this.dp(24), this.dp(420)), -2);
            window.setSoftInputMode(16);
        }
        // The dismiss listener gets this manager and the dialog. The dialog is added to sheets
        // before it is shown.
        dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
        this.sheets.add(dialog);
        dialog.show();
    }

    @Override
    public final void close() {
        DialogHost backdrop = this.backdrop;
        if (backdrop != null) {
            backdrop.close();
        }
        // Looping over a copy keeps the loop independent of any change to sheets made while
        // dialogs are dismissed; sheets is cleared afterwards.
        ArrayList<Dialog> open = new ArrayList<Dialog>(this.sheets);
        int size = open.size();
        int index = 0;
        while (index < size) {
            Dialog dialog = open.get(index);
            index++;
            dialog.dismiss();
        }
        this.sheets.clear();
    }

    public final void showSheet(String title, Consumer consumer, int backgroundColor, int titleColor, int actionColor) {
        FlagSupplier flagSupplier = new FlagSupplier(1);
        MainActivity activity = this.activity;
        DialogHost dialogHost = this.backdrop;
        if (dialogHost != null) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(1);
            consumer.accept(content);
            // This path returns early: no ScrollView is added and the three colour arguments go
            // unused.
            dialogHost.showLayoutDialog(title, content, activity.getString(R.string.editor_done), flagSupplier);
            return;
        }
        // A finishing or destroyed activity gets no sheet, and consumer is not called.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            HookContext hookContext = this.createSheet(title, R.string.editor_done, backgroundColor, titleColor, actionColor, flagSupplier);
            ScrollView scrollView = new ScrollView(activity);
            scrollView.setFillViewport(true);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(1);
            consumer.accept(content);
            scrollView.addView(content, new FrameLayout.LayoutParams(-1, -2));
            ((FixedHeightLayout) hookContext.second).addView(scrollView, new LinearLayout.LayoutParams(-1, -2));
            this.showDialog(hookContext);
        }
    }
}
