package com.android.base.controller;

import android.support.v4.app.FragmentManager;

import com.bytedance.bdtracker.AdHostFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of pages of one activity. Each page is added on top of the one under it, which is
 * told onHide() then, and onShow() when it is on top again.
 */
public class FragmentNavigator {

    public final FragmentManager manager;
    public final List<AdHostFragment> stack = new ArrayList<>();

    public FragmentNavigator(FragmentManager manager) {
        this.manager = manager;
    }

    /** The page on top, or null with none. */
    public AdHostFragment current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void show(AdHostFragment next, int containerId) {
        AdHostFragment top = current();
        next.navigator = this;
        stack.add(next);
        manager.beginTransaction().add(containerId, next, next.getClass().getName()).commitAllowingStateLoss();
        if (top != null) {
            top.onHide();
        }
    }

    /** Closes the page on top; false when there is none. */
    public boolean pop() {
        AdHostFragment top = current();
        if (top == null) {
            return false;
        }
        top.close();
        return true;
    }

    public void popAll() {
        while (!stack.isEmpty()) {
            remove(current(), false);
        }
    }

    /** Removes the pages above the topmost page of that class; nothing when no page has it. */
    public void popTo(String className) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass().getName().equals(className)) {
                while (stack.size() > i + 1) {
                    remove(current(), false);
                }
                current().onShow();
                return;
            }
        }
    }

    /**
     * Takes the page off the stack (its onClose runs) and out of its container. With showNext, the
     * page it uncovers gets onShow().
     */
    public void remove(AdHostFragment page, boolean showNext) {
        boolean wasTop = page == current();
        if (!stack.remove(page)) {
            return;
        }
        page.onClose();
        manager.beginTransaction().remove(page).commitAllowingStateLoss();
        if (showNext && wasTop && current() != null) {
            current().onShow();
        }
    }
}
