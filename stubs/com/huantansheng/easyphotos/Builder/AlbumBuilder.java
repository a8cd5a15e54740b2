package com.huantansheng.easyphotos.Builder; public class AlbumBuilder {}
