/*
 * Stand-in for androidx.activity's ActivityResultLauncher (activity 1.2+). The build's activity
 * 1.0.0 (which fragment 1.1.0 and the pinned lifecycle need) has none, yet PictureSelector's
 * forResult overloads name it, so javac must see it to pick forResult(int). Never called here.
 */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
