package com.evtara.house;

import android.app.Activity;

import com.evtara.house.mvp.main.WelcomeActivity;

import org.junit.Test;

/**
 * The start (see README): the app from its launcher in Robolectric, with the backend stand-in running
 * in-process (AppTest); prints the activity and the visible texts of the screen it reaches.
 */
public class Start extends AppTest {
    @Test
    public void start() {
        Activity screen = host.launch(WelcomeActivity.class, null);
        System.out.println("Activity: " + screen.getClass().getName());
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
