// Stand-in for the host app's AI module: back-key and outside-touch callbacks of its floating windows.
package com.calbedor.ahai.listener;

public interface OnStatePressedListener {
    void onBackPressed();

    void onOutSidePressed();
}
