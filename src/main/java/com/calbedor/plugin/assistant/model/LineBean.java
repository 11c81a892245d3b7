/*
 * Mutable holder for one wave line. The fields are public so drawing code can update them in
 * place.
 */
package com.calbedor.plugin.assistant.model;

/**
 * WaveView的一根竖线：上下端的y坐标和对应的音量，绘制时直接修改
 */
public class LineBean {
    public int left;
    public float top;
    public float bottom;
    public int volume;

    public LineBean(int left, float top, float bottom, int volume) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.volume = volume;
    }
}
