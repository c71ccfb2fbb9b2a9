// Stand-in for com.facebook.widget.LoginButton of the Facebook SDK 3.x (clashes with SDK 16.3.0 by package):
// a button that keeps the read permissions it is given.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {
    private List<String> readPermissions;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = Arrays.asList(permissions);
    }
}
