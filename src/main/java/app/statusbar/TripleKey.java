package app.statusbar;

import java.util.Objects;

public final class TripleKey extends a1.a_2 {

    public final String first;
    public final String second;
    public final String third;

    /**
     * Value key of three nullable strings; equality and hash use all three in order.
     */
    public TripleKey(String str, String str2, String str3) {
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof TripleKey) {
            TripleKey tripleKey = (TripleKey) obj;
            if (Objects.equals(this.first, tripleKey.first) && Objects.equals(this.second, tripleKey.second) && Objects.equals(this.third, tripleKey.third)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash is (h(first) * 31 + h(second)) * 31 + h(third), with a null part counting as 0.
        int iHashCode = Objects.hashCode(this.first) * 31;
        Object obj = this.second;
        return Objects.hashCode(this.third) + ((Objects.hashCode(obj) + iHashCode) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        Object[] objArr = {this.first, this.second, this.third};
        // Labels a, b, c pair with the fields in order, e.g. TripleKey[a=x, b=y, c=null].
        String[] strArrSplit = "a;b;c".length() == 0 ? new String[0] : "a;b;c".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(TripleKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < strArrSplit.length; i++) {
            sb.append(strArrSplit[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != strArrSplit.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
