/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class AddRecordDto {
}
