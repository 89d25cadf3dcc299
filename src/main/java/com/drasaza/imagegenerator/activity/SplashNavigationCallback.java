/*
 * Ad-flow callback that performs the splash screen's navigation once the ad flow ends. It reaches
 * the SplashActivity through a chain of casts: the owner's target as a SplashLaunchTimer, and that
 * timer's target as the activity. It therefore works only when the DispatchTask wraps an
 * activity-mode timer. Both variant branches run identical code, and the start of the flow does
 * nothing.
 */
package com.drasaza.imagegenerator.activity;

import android.support.v4.media.session.b_2;
import app.ads.AdFlowListener;
import app.task.DispatchTask;

public final class SplashNavigationCallback implements AdFlowListener {
    public final DispatchTask owner;
    public final boolean flag;
    public final int variant;

    public SplashNavigationCallback(DispatchTask owner, boolean flag, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.flag = flag;
    }

    @Override // app.ads.AdFlowListener
    public final void onFlowEnd() {
        switch (this.variant) {
            case 0:
            default:
                DispatchTask dispatchTask = this.owner;
                boolean flag = this.flag;
                // Flag true with showIntro true opens home. Flag false always opens setup. Flag
                // true with showIntro false opens the intro when b_2.a is set, and setup
                // otherwise.
                if (flag && ((SplashActivity)((SplashLaunchTimer)dispatchTask.target).target).showIntro) {
                    SplashActivity.openHome((SplashActivity)((SplashLaunchTimer)dispatchTask.target).target);
                } else if (!flag || !b_2.a) {
                    SplashActivity.openSetup((SplashActivity)((SplashLaunchTimer)dispatchTask.target).target);
                } else {
                    SplashActivity.openIntro((SplashActivity)((SplashLaunchTimer)dispatchTask.target).target);
                }
                break;
            case 1:
                DispatchTask dispatchTask2 = this.owner;
                boolean flag2 = this.flag;
                if (flag2 && ((SplashActivity)((SplashLaunchTimer)dispatchTask2.target).target).showIntro) {
                    SplashActivity.openHome((SplashActivity)((SplashLaunchTimer)dispatchTask2.target).target);
                } else if (!flag2 || !b_2.a) {
                    SplashActivity.openSetup((SplashActivity)((SplashLaunchTimer)dispatchTask2.target).target);
                } else {
                    SplashActivity.openIntro((SplashActivity)((SplashLaunchTimer)dispatchTask2.target).target);
                }
                break;
        }
    }

    @Override // app.ads.AdFlowListener
    public final void onFlowStart() {
        switch (this.variant) {
            case 0:
            default:
                break;
            case 1:
                break;
        }
    }
}
