/*
 * Base fragment that tracks lifecycle flags (paused, stopped, view created), routes the system
 * back press to the activity, and wraps fragment transactions. Added fragments use their class
 * name as both tag and back-stack name, which is what the pop helpers search by. Replaced
 * fragments and the fallback path push unnamed entries instead. It also has null-safe visibility
 * helpers, a lazily built task runner and Handler, and registration with LocalBroadcastManager
 * through the stored activity.
 */
package com.elmerio.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmerio.task.AsyncTaskRunner;
import com.photo.video.editor.slideshow.videomaker.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFragment extends Fragment {

    /**
     * Created on the first getTaskManager call and reused after that.
     */
    private AsyncTaskRunner taskManager;
    /**
     * Created on the first getHandler call. The no-argument Handler binds to the looper of the
     * thread making that call.
     */
    private Handler handler;

    /// Flag to check if the fragment is active
    public boolean isActive = false;

    /// The transition settings
    public static final int TRANSITION_NONE = 0;
    /**
     * Read only by applyTransitionAnimation. Any value with no case there, such as
     * TRANSITION_NONE, leaves the transaction's default animations.
     */
    public static final int TRANSITION_FADE = 1;
    public static final int TRANSITION_SLIDE_RIGHT = 2;
    public static final int TRANSITION_SLIDE_LEFT = 3;
    public static final int TRANSITION_SLIDE_DOWN = 4;
    public static final int TRANSITION_SLIDE_UP = 5;

    /// The activity of the fragment
    protected FragmentActivity activity = null;

    /// Flag to check if the fragment has stopped
    public boolean isStopped = false;

    /// Back pressed callback
    final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // goBack hands back to the activity, whose dispatcher would call this again; off
            // meanwhile, the activity's own handling (the fragment back stack) runs.
            setEnabled(false);
            goBack();
            setEnabled(true);
        }
    };

    /**
     * Starts true and is cleared in onResume. markPaused is the only method here that sets it true
     * again.
     */
    protected final AtomicBoolean paused = new AtomicBoolean(true);
    /**
     * Set true in onViewCreated; nothing in this class sets it back.
     */
    private boolean viewCreated = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void onViewReady(View v) {
    }

    public void onViewClicked(View v) {
    }

    /**
     * These helpers ignore null and change visibility only when it differs, which avoids a
     * redundant setVisibility call.
     */
    public void setViewInvisible(View v) {
        if (v != null) {
            if (v.getVisibility() != View.INVISIBLE) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setViewVisible(View v) {
        if (v != null) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setViewGone(View v) {
        if (v != null) {
            if (v.getVisibility() != View.GONE) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null before the view is created or after it is destroyed, since getView is then
     * null.
     */
    public View findViewById2(@IdRes int id) {
        View parent = getView();
        if (parent != null) {
            return parent.findViewById(id);
        }
        return null;
    }

    @Override
    public Context getContext() {
        // Prefers the activity stored in onAttach over the default context lookup.
        if (activity != null)
            return activity;
        return super.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this fragment as LifecycleOwner, the dispatcher calls the callback only while the
        // fragment is at least STARTED and removes it when the fragment is destroyed.
        if (getActivity() != null)
            getActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused.set(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    public void goBack() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Registers the receiver once per action, each with its own filter. unregisterReceiver removes
     * all of them in one call. Both need the activity stored in onAttach.
     */
    public void registerReceiver(BroadcastReceiver receiver, String... actions) {
        for (String action : actions) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter(action));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    public void addChildFragment(Fragment fragment, @IdRes int idContainer, int transitionType) {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        addFragmentWithTransition(fragment, fragmentManager, idContainer, transitionType);
    }

    public void popChildFragmentById(@IdRes int id) {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        popFragmentById(fragmentManager, id);
    }

    public void popChildFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        popFragmentFromManager(fragmentManager, fragment);
    }

    public void addFragment(Fragment fragment, @IdRes int idContainer, int transitionType) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            addFragmentWithTransition(fragment, fragmentManager, idContainer, transitionType);
        }
    }

    /**
     * Using the class name as tag and back-stack name lets popFragmentFromManager find the entry
     * later. After onStop, a plain commit would throw IllegalStateException because state is
     * saved, so the stopped case uses commitAllowingStateLoss.
     */
    private void addFragmentWithTransition(Fragment fragment, FragmentManager fragmentManager, @IdRes int idContainer, int transitionType) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        applyTransitionAnimation(fragmentTransaction, transitionType);

        fragmentTransaction.add(idContainer, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());

        try {
            if (isStopped) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            // The retry goes to the activity's fragment manager even when a child manager was
            // passed in, and it uses no transition.
            addFragmentAllowingStateLoss(fragment, idContainer, TRANSITION_NONE);
            e.printStackTrace();
        }
    }

    private void applyTransitionAnimation(FragmentTransaction fragmentTransaction, int transitionType) {
        switch (transitionType) {
            case TRANSITION_FADE:
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                        R.anim.fade_in, R.anim.fade_out);
                break;
            case TRANSITION_SLIDE_LEFT:
                fragmentTransaction.setCustomAnimations(R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left, R.anim.animation_left_to_right);
                break;
            case TRANSITION_SLIDE_RIGHT:
                fragmentTransaction.setCustomAnimations(R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left);
                break;
            case TRANSITION_SLIDE_UP:
                fragmentTransaction.setCustomAnimations(R.anim.animation_bot_to_top, R.anim.animation_bot_to_top_reverse,
                        R.anim.animation_bot_to_top, R.anim.animation_bot_to_top_reverse);
                break;
        }
    }

    public void addFragmentAllowingStateLoss(Fragment fragment, @IdRes int idContainer, int transitionType) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            applyTransitionAnimation(fragmentTransaction, transitionType);

            fragmentTransaction.add(idContainer, fragment, fragment.getClass().getName());
            // The back-stack entry is unnamed, so the pop helpers, which pop by class name, do not
            // match it.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void replaceFragment(Fragment fragment, @IdRes int containerId, int transitionType) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            applyTransitionAnimation(fragmentTransaction, transitionType);

            fragmentTransaction.replace(containerId, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(null);

            // Any exception from either commit leads to a retry through
            // replaceFragmentAllowingStateLoss with the same transition.
            try {
                if (isStopped) {
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                replaceFragmentAllowingStateLoss(fragment, containerId, transitionType);
            }
        }
    }

    public void replaceFragmentAllowingStateLoss(Fragment fragment, @IdRes int containerId, int transitionType) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            applyTransitionAnimation(fragmentTransaction, transitionType);

            fragmentTransaction.replace(containerId, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void popFragment(Fragment fragment) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            popFragmentFromManager(fragmentManager, fragment);
        }
    }

    /**
     * Acts only on a non-null fragment that is added. It pops the back stack asynchronously back
     * to and including the newest entry named by the fragment's class, along with everything above
     * it. If no entry has that name, nothing is popped. Exceptions are printed and swallowed.
     */
    private void popFragmentFromManager(FragmentManager fragmentManager, Fragment fragment) {
        try {
            if (fragment != null && fragment.isAdded()) {
                fragmentManager.popBackStack(fragment.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popBackStackById(@IdRes int id) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            popFragmentById(fragmentManager, id);
        }
    }

    /**
     * Takes the fragment currently found for that container id and pops the back stack by its
     * class name.
     */
    private void popFragmentById(FragmentManager fragmentManager, @IdRes int id) {
        try {
            Fragment fragment = fragmentManager.findFragmentById(id);
            popFragmentFromManager(fragmentManager, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first fragment in getFragments order that is an instance of the class,
     * subclasses included, or null if there is none.
     */
    public Fragment findFragmentByClass(FragmentManager manager, Class<?> targetClass) {
        try {
            List<Fragment> fragments = manager.getFragments();
            for (Fragment f : fragments) {
                if (targetClass.isInstance(f)) {
                    return f;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True if any added fragment is an instance of any of the given classes. Fragments that are
     * not added are skipped, and an empty class list gives false.
     */
    public boolean hasAddedFragment(FragmentManager manager, @NonNull Class<?>... fragmentClass) {
        try {
            List<Fragment> fragmentList = manager.getFragments();
            for (Fragment f : fragmentList) {
                for (Class<?> c : fragmentClass) {
                    if (!f.isAdded())
                        continue;
                    if (c.isInstance(f)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public AsyncTaskRunner getTaskManager() {
        if (taskManager == null) {
            taskManager = new AsyncTaskRunner();
        }
        return taskManager;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * The only method besides the initial value that sets paused true; onResume clears it again.
     */
    public void markPaused() {
        paused.set(true);
    }
}
