package com.galnelio.createmusic.personal.model

import java.io.Serializable

class AppendixModel(
    //许可函
    val licenseeUrl:String,
    //著作权证书文件
    val copyrightFileUrl:String,
    //乐谱
    val musicScoreFileUrl:String,
    //MP3
    val mp3Url:String,
    //WAV
    val wavUrl:String,
    //歌词和封面
    val FGUrl:String,
    //音频/歌词/封面
    val resourceUrl:String,
    //MP4
    val mp4Url:String
): Serializable
