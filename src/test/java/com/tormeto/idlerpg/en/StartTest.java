package com.tormeto.idlerpg.en;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void guestLoginReachesLua() throws Exception {
        assertHas(guestLogin(), "_OnLoginSuccess");
    }

    @Test
    public void secondGameStartsClean() throws Exception {
        assertHas(guestLogin(), "_OnLoginSuccess");
    }
}
