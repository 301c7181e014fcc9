// Stand-in for androidx.compose.ui.graphics.ImageBitmap / AndroidImageBitmap (a = the android Bitmap).
package g1;

public final class f_2 {
    public final android.graphics.Bitmap a;

    public f_2(android.graphics.Bitmap bitmap) {
        this.a = bitmap;
    }
}
