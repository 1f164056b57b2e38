package com.peldevo.taskcenter.model;

public class SuperTypeInfo {
}
