package com.lg.starboom.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskQueueTest {
    /** Tasks wait, in the order given, for the first drain; after it a new task runs at once. */
    @Test
    public void tasksRunInOrder() {
        List<String> ran = new ArrayList<>();
        TaskQueue queue = new TaskQueue();
        queue.addTask(() -> ran.add("a"));
        queue.addTask(() -> ran.add("b"));
        assertEquals(0, ran.size());
        queue.executeNextTask();
        assertEquals(Arrays.asList("a", "b"), ran);
        queue.addTask(() -> ran.add("c"));
        assertEquals(Arrays.asList("a", "b", "c"), ran);
    }
}
