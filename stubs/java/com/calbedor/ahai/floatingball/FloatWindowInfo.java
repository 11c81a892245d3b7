// Stand-in for the host app's floating-ball config: the links the ball opens.
package com.calbedor.ahai.floatingball;

public class FloatWindowInfo {
    private String mSchema;
    private String mHistorySchema;

    /** Link opened by a tap on the ball. */
    public void setSchema(String schema) {
        mSchema = schema;
    }

    public String getSchema() {
        return mSchema;
    }

    /** Link of the assistant history page. */
    public void setHistorySchema(String historySchema) {
        mHistorySchema = historySchema;
    }

    public String getHistorySchema() {
        return mHistorySchema;
    }
}
