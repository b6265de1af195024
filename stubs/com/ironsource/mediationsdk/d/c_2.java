// Stand-in for the IronSource error: the message the splash reads with b().
package com.ironsource.mediationsdk.d;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
