/*
 * Stand-in for androidx.activity 1.2's ActivityResultLauncher, which needs a newer lifecycle than
 * the build pins: PictureSelector names it in one forResult overload the app never calls, and
 * javac needs the type to choose between the overloads.
 */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
