/*
 * Mutable menu name and location pair; setValue overwrites both fields together.
 */
package com.talnelin.mdbh.model.entity

data class JscMenuEntity(var menuName: String, var location: String){
    public fun setValue(menuName: String, location: String){
        this.menuName = menuName
        this.location = location
    }
}
