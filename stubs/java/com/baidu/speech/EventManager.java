// Stand-in for the Baidu speech SDK: an engine handle ("asr" recognition or "wp" wake-up) that
// takes commands by name and reports events to its listeners.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
