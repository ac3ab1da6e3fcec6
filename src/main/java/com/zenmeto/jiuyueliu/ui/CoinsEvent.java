/*
 * Declares an empty type whose instances carry no data beyond their type.
 */
package com.zenmeto.jiuyueliu.ui;

public class CoinsEvent {
}
