// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), which no
// registry here serves. Used by the Firebase remote config stand-in; no ad loads anywhere.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
