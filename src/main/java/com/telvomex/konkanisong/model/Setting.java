/*
 * Declares an empty model type with no fields or methods.
 */
package com.telvomex.konkanisong.model;

public class Setting {
}
