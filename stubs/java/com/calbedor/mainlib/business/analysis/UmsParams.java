// Stand-in for the host app's analytics parameter set: keys with their values, kept in
// index order (entries put without an index follow in insertion order).
package com.calbedor.mainlib.business.analysis;

import java.util.ArrayList;
import java.util.List;

public class UmsParams {
    private final List<String[]> mEntries = new ArrayList<>();
    private final List<Integer> mIndexes = new ArrayList<>();

    public UmsParams() {
    }

    public void put(String key, String value, int index) {
        remove(key);
        int pos = 0;
        while (pos < mIndexes.size() && mIndexes.get(pos) <= index) {
            pos++;
        }
        mEntries.add(pos, new String[]{key, value});
        mIndexes.add(pos, index);
    }

    public void put(String key, String value) {
        remove(key);
        mEntries.add(new String[]{key, value});
        mIndexes.add(Integer.MAX_VALUE);
    }

    private void remove(String key) {
        for (int i = 0; i < mEntries.size(); i++) {
            if (mEntries.get(i)[0].equals(key)) {
                mEntries.remove(i);
                mIndexes.remove(i);
                return;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (String[] e : mEntries) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(e[0]).append('=').append(e[1]);
        }
        return sb.append('}').toString();
    }
}
