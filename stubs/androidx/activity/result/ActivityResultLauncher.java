// Stand-in for androidx.activity 1.2's ActivityResultLauncher (the build has activity 1.0): only
// named by an overload of PictureSelector 2.7's forResult, which the project does not call.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
