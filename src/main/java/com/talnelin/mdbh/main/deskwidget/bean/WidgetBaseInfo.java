/*
 * Desktop-widget summary bean that fastjson fills from the data member of the widget response. It
 * carries several int counters and a list of per-day entries. WidgetService reads only
 * calendarTotal, for the day-count text, and the first day's items.
 */
package com.talnelin.mdbh.main.deskwidget.bean;

import java.util.List;

/**
 * 桌面模块Bean
 */

public class WidgetBaseInfo {

    /**
     * A counter the response omits keeps the int default of 0.
     */
    private int calendarTotal;
    private int cabinTodos;
    private int todos;
    private int wipOrders;
    private int taskTotal;
    private int taskAppoint;
    private int taskCirculator;
    private int taskResponsible;

    public int getCabinTodos() {
        return cabinTodos;
    }

    public void setCabinTodos(int cabinTodos) {
        this.cabinTodos = cabinTodos;
    }

    public int getTaskAppoint() {
        return taskAppoint;
    }

    public void setTaskAppoint(int taskAppoint) {
        this.taskAppoint = taskAppoint;
    }

    public int getTaskCirculator() {
        return taskCirculator;
    }

    public void setTaskCirculator(int taskCirculator) {
        this.taskCirculator = taskCirculator;
    }

    public int getTaskResponsible() {
        return taskResponsible;
    }

    public void setTaskResponsible(int taskResponsible) {
        this.taskResponsible = taskResponsible;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public void setTaskTotal(int taskTotal) {
        this.taskTotal = taskTotal;
    }

    public int getCalendarTotal() {
        return calendarTotal;
    }

    public void setCalendarTotal(int calendarTotal) {
        this.calendarTotal = calendarTotal;
    }

    public int getTodos() {
        return todos;
    }

    public void setTodos(int todos) {
        this.todos = todos;
    }

    public int getWipOrders() {
        return wipOrders;
    }

    public void setWipOrders(int wipOrders) {
        this.wipOrders = wipOrders;
    }

    public List<DayInfoList> getList() {
        return list;
    }

    /**
     * Stores the given list reference as it is, without copying it.
     */
    public void setList(List<DayInfoList> list) {
        this.list = list;
    }

    /**
     * Stays null until setList runs, so callers must null-check it. WidgetService also checks for
     * an empty list and for a null first element.
     */
    private List<DayInfoList> list;

}
