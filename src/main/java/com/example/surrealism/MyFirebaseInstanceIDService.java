package com.example.surrealism;

import c.d.d.p.m;

public class MyFirebaseInstanceIDService extends m {

}
