package com.huantansheng.easyphotos; public class EasyPhotos {}
