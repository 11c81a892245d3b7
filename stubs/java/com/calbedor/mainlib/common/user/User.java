// Stand-in for the host app's signed-in user (sign-in is a stand-in: a test builds one and
// passes it to UserHelper.setUser).
package com.calbedor.mainlib.common.user;

public class User {
    private final int userId;
    private final String userToken;
    private final String userPicUrl;

    public User(int userId, String userToken, String userPicUrl) {
        this.userId = userId;
        this.userToken = userToken;
        this.userPicUrl = userPicUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }
}
