/*
 * Declares a stored boolean flag with a matching setter and getter.
 */
package com.galvevo.burningfurnace.util.furnaceutil;

public interface IIgnitable {
    void setIgnitedByPlayer(boolean ignitedByPlayer);

    boolean isIgnitedByPlayer();
}
