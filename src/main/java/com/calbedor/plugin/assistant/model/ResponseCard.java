/*
 * One assistant card. Its type, 1 to 6, selects which of the six payload fields getResponseCard
 * fills, and the others stay null. json holds the raw card text that is cached and parsed again
 * later. status and isShowEdit come from the cache rather than from the JSON.
 */
package com.calbedor.plugin.assistant.model;

public class ResponseCard {

    /**
     * 卡片1
     */
    public WideIntentType wide_intent_type;
    /**
     * 卡片2
     */
    public SelectCarType select_car_type;
    /**
     * 卡片3
     */
    public VagueSeriesType vague_series_type;
    /**
     * 口碑
     */
    public KoubeiType koubei_type;
    /**
     * 配置参数
     */
    public ConfigType config_type;
    /**
     * 车车对比
     */
    public CompareCarType compare_car_type;

    public int type = 0;
    public String name;
    public String text = "";
    public String json;
    public String linkname = "";
    public String question_scheme;

    public int status;
    public boolean isShowEdit = false;
}
