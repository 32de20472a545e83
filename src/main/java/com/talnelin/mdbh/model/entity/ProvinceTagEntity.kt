/*
 * Wraps a login province area with a mutable selection flag.
 */
package com.talnelin.mdbh.model.entity

import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto

data class ProvinceTagEntity(val provinceArea: LoginResponseDto.ProvincesArea, var selected: Boolean = false)
