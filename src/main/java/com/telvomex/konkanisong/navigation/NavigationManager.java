/*
 * Contract with two screen-switch callbacks; defaultFragment takes a category id and a
 * keypad-hiding flag.
 */
package com.telvomex.konkanisong.navigation;

public interface NavigationManager {
    void defaultFragment(int catId,boolean hideKeypad);

    void favouriteFragment();
}
