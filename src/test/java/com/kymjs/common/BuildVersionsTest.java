/*
 * Checks that BuildVersions runs a task only when the current SDK level lies within the given
 * bounds, with both ends inclusive, using Robolectric's SDK_INT as the reference level.
 */
package com.kymjs.common;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuildVersionsTest {
    @Test
    public void tasksRunOnlyWithinTheBoundsBothInclusive() {
        int sdk = Build.VERSION.SDK_INT;
        List<String> ran = new ArrayList<>();
        BuildVersions.between(sdk, sdk, () -> ran.add("between at both bounds"));
        BuildVersions.between(sdk - 5, sdk + 5, () -> ran.add("between inside"));
        BuildVersions.between(sdk + 1, sdk + 5, () -> ran.add("between above"));
        BuildVersions.between(sdk - 5, sdk - 1, () -> ran.add("between below"));
        // With the lower bound above the upper one no level can match, so this task never runs.
        BuildVersions.between(sdk + 1, sdk - 1, () -> ran.add("between empty"));
        BuildVersions.since(sdk, () -> ran.add("since at the bound"));
        BuildVersions.since(sdk + 1, () -> ran.add("since above"));
        BuildVersions.until(sdk, () -> ran.add("until at the bound"));
        BuildVersions.until(sdk - 1, () -> ran.add("until below"));
        // The list keeps call order, so it also shows that each matching task ran during its own
        // call.
        assertEquals(List.of("between at both bounds", "between inside", "since at the bound", "until at the bound"), ran);
    }
}
