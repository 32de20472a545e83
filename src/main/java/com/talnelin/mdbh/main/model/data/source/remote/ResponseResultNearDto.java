/*
 * Declares an empty class with no fields or methods.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class ResponseResultNearDto {
}
