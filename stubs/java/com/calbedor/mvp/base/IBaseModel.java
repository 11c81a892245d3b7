// Stand-in for the host app's MVP model marker interface; models implement it with no members.
package com.calbedor.mvp.base;

public interface IBaseModel {
}
