/*
 * Finishes the current AdActivity instance when an exit ad reports onExit, because finish is
 * always true.
 */
package com.welnozo;

import unnamed.ExitListener;

final class FinishOnExit implements ExitListener {
	
    private final boolean finish;

    FinishOnExit() {
        finish = true;
    }

    @Override
    public void onExit() {
        if (finish) {
        	AdActivity.instance.finish();
        }
    }
}
