/*
 * Wraps Main.startApp in a Runnable so it can be posted or scheduled to run later.
 */
package com.sollerix.android.calendar365;

class MainTaskRunnable implements Runnable {
    final Main main;

    MainTaskRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.startApp();
    }
}
