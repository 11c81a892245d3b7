// Stand-in for the host app's interface of a page that tells the speech player how to show.
package com.calbedor.mainlib.business.voicesdk.base;

public interface IVoicePage {
    int getVoicePageDisplayPolicy();
}
