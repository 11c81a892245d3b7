// Stand-in for the host app's AI module: the states of the floating assistant window (AIFloatView).
package com.calbedor.ahai.listener;

public enum AIState {
    GUIDE,
    SPEAKING,
    SPEAKING_PROGRESS,
    INPUTTING,
    INPUTTING_PROGRESS,
    RESPONSE_OK,
    RESPONSE_CARD
}
