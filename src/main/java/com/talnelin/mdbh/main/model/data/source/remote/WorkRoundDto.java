/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class WorkRoundDto {
}
