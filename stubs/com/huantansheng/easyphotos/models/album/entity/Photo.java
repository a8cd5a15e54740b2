package com.huantansheng.easyphotos.models.album.entity; public class Photo {}
