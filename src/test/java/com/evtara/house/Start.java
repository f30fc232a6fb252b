package com.evtara.house;

import android.app.Activity;

import com.evtara.house.mvp.main.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.HouseServer;

/**
 * The start (see README): the app from its launcher in Robolectric, with the backend stand-in running
 * in-process; prints the activity and the visible texts of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @BeforeClass
    public static void server() {
        System.setProperty("house.base_url", HouseServer.start(0).baseUrl());
    }

    @Test
    public void start() {
        Host host = new Host();
        Activity screen = host.launch(WelcomeActivity.class, null);
        System.out.println("Activity: " + screen.getClass().getName());
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
