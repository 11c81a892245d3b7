// Stand-in for the host app's network library: where a response came from.
package com.calbedor.net.core;

public enum EDataFrom {
    FromNet
}
