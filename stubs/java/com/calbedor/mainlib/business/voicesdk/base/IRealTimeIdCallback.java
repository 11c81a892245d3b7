// Stand-in for the host app's callback that reports the id of the item being read aloud.
package com.calbedor.mainlib.business.voicesdk.base;

public interface IRealTimeIdCallback {
    void passId(String id);
}
