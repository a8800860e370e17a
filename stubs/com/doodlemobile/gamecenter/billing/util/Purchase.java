package com.doodlemobile.gamecenter.billing.util;

/**
 * Stand-in for the store SDK's record of a paid purchase, which no registry serves: the game only
 * receives it.
 */
public class Purchase {
}
