/*
 * Defines the local SQLite schema as constants: file name and version, four table names, their
 * column names, column-name arrays, and one CREATE TABLE IF NOT EXISTS statement per table. DBtool
 * passes the name and version to SQLiteOpenHelper and runs the four statements in onCreate, and
 * DataBaseUtil compares its mode argument against WRITE and READ.
 */
package com.telvetra.yogaapp.database;

/**
 * 数据库相关的常量定义
 * 
 */
public interface DataBaseConstDefine {

	/**
	 * File name given to SQLiteOpenHelper; changing it opens a new, empty database file rather
	 * than renaming the old one.
	 */
	public static final String DATABASE_NAME = "iYoga.db";
	public static final String TABLE_ENN_DEVICE_INFO = "ENN_DEVICE_INFO";
	public static final String TABLE_YOGA_FRIENDS_INFO = "CHAT_FRIENDS_INFO";
	public static final String TABLE_YOGA_CHAT_INFO = "CHAT_INFO";
	public static final String TABLE_SYSTEM_INFO = "SYSTEM_INFO";

	/**
	 * When this exceeds the version stored in an existing database, SQLiteOpenHelper calls
	 * DBtool.onUpgrade, which only adds missing tables.
	 */
	public static final int VERSION = 1;

	// 设备表字段值
	public static final String ID = "ID";
	/**
	 * ID, DEVICE_INFO_ID and CHAT_ID all hold the same column name, used as the autoincrement key
	 * of their tables; the system table uses msg_id instead.
	 */
	public static final String DEVICE_INFO_ID = "ID";
	public static final String DEVICE_INFO_DEVICE_NO = "device_no";
	public static final String DEVICE_INFO_DEVICE_NAME = "device_name";
	public static final String DEVICE_INFO_CARD_NO = "card_no";
	public static final String DEVICE_INFO_IC_REMARK = "ic_remark";
	/**
	 * Like every non-key column in these tables this is declared TEXT, so a count is stored and
	 * read back as a string.
	 */
	public static final String DEVICE_INFO_CARD_COUNT = "card_count";
	public static final String DEVICE_INFO_COMPANY_CODE = "company_code";
	public static final String DEVICE_INFO_BANK_CODE = "bank_code";
	public static final String DEVICE_INFO_FEATUREINFO = "featureInfo";
	public static final String DEVICE_INFO_FEATURENO = "featureno";
	public static final String DEVICE_INFO_EXT1 = "ext1";
	public static final String DEVICE_INFO_EXT2 = "ext2";
	public static final String DEVICE_INFO_EXT3 = "ext3";
	public static final String DEVICE_INFO_EXT4 = "ext4";
	public static final String DEVICE_INFO_EXT5 = "ext5";

	// 好友表字段值
	public static final String USER_ID = "user_id";// 用户ID
	public static final String CHANNEL_ID = "channel_id";// 频道ID
	public static final String NICK_NAME = "nick_name";// 用户昵称
	public static final String HEAD_ICON = "head_icon";// 头像本地路径
	public static final String LAST_CHAT_TIME = "last_chat_time";// 最后一条对话生成时间

	// 通用字段值
	public static final String MESSAGE_INFO_EXT1 = "ext1";
	/**
	 * These share the strings ext1 to ext5 with the DEVICE_INFO_EXT constants, which causes no
	 * clash because they name columns of a different table.
	 */
	public static final String MESSAGE_INFO_EXT2 = "ext2";
	public static final String MESSAGE_INFO_EXT3 = "ext3";
	public static final String MESSAGE_INFO_EXT4 = "ext4";
	public static final String MESSAGE_INFO_EXT5 = "ext5";

	// 设备信息表
	public static final String[] ENN_DEVICE_INFO_COLUMNS = {
			DEVICE_INFO_DEVICE_NO, DEVICE_INFO_DEVICE_NAME,
			DEVICE_INFO_CARD_NO, DEVICE_INFO_IC_REMARK, DEVICE_INFO_CARD_COUNT,
			DEVICE_INFO_COMPANY_CODE, DEVICE_INFO_BANK_CODE,
			DEVICE_INFO_FEATUREINFO, DEVICE_INFO_FEATURENO, DEVICE_INFO_EXT1,
			DEVICE_INFO_EXT2, DEVICE_INFO_EXT3, DEVICE_INFO_EXT4,
			DEVICE_INFO_EXT5 };
	/**
	 * device_no is NOT NULL UNIQUE, so SQLite rejects a second row with the same device number or
	 * a row with none.
	 */
	public static final String DEVICE_INFO_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_ENN_DEVICE_INFO
			+ "("
			+ DEVICE_INFO_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ DEVICE_INFO_DEVICE_NO
			+ " TEXT NOT NULL UNIQUE,"
			+ DEVICE_INFO_DEVICE_NAME
			+ " TEXT,"
			+ DEVICE_INFO_CARD_NO
			+ " TEXT,"
			+ DEVICE_INFO_IC_REMARK
			+ " TEXT,"
			+ DEVICE_INFO_CARD_COUNT
			+ " TEXT,"
			+ DEVICE_INFO_COMPANY_CODE
			+ " TEXT,"
			+ DEVICE_INFO_BANK_CODE
			+ " TEXT,"
			+ DEVICE_INFO_FEATUREINFO
			+ " TEXT,"
			+ DEVICE_INFO_FEATURENO
			+ " TEXT,"
			+ DEVICE_INFO_EXT1
			+ " TEXT,"
			+ DEVICE_INFO_EXT2
			+ " TEXT,"
			+ DEVICE_INFO_EXT3
			+ " TEXT,"
			+ DEVICE_INFO_EXT4
			+ " TEXT,"
			+ DEVICE_INFO_EXT5
			+ " TEXT);";

	// 聊天好友列表

	public static final String[] YOGA_FRIENDS_INFO_COLUMNS = { USER_ID,
			CHANNEL_ID, NICK_NAME, HEAD_ICON, LAST_CHAT_TIME,
			MESSAGE_INFO_EXT1, MESSAGE_INFO_EXT2, MESSAGE_INFO_EXT3,
			MESSAGE_INFO_EXT4, MESSAGE_INFO_EXT5 };

	/**
	 * user_id is NOT NULL UNIQUE, allowing at most one friend row per user; the column array above
	 * lists ten columns and leaves out the ID key.
	 */
	public static final String FRIENDS_INFO_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_YOGA_FRIENDS_INFO
			+ "("
			+ ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ USER_ID
			+ " TEXT NOT NULL UNIQUE,"
			+ CHANNEL_ID
			+ " TEXT,"
			+ NICK_NAME
			+ " TEXT,"
			+ HEAD_ICON
			+ " TEXT,"
			+ LAST_CHAT_TIME
			+ " TEXT,"
			+ MESSAGE_INFO_EXT1
			+ " TEXT,"
			+ MESSAGE_INFO_EXT2
			+ " TEXT,"
			+ MESSAGE_INFO_EXT3
			+ " TEXT,"
			+ MESSAGE_INFO_EXT4
			+ " TEXT,"
			+ MESSAGE_INFO_EXT5 + " TEXT);";

	// 聊天信息表
	public static final String USER_CHAT_ID = "user_chat_id";// 聊天对象ID
	public static final String ISCOMMING = "iscomming";// 是否接受，
	public static final String MESSAGE = "message";// 聊天
	public static final String CHAT_DATE = "chat_date";// 生成时间
	/**
	 * Lists the four non-key chat columns in declaration order, without CHAT_ID.
	 */
	public static final String[] YOGA_CHAT_INFO_COLUMNS = { USER_CHAT_ID,ISCOMMING, MESSAGE, CHAT_DATE };
	public static final String CHAT_ID="ID";
	/**
	 * user_chat_id is NOT NULL but not unique, so one chat partner can have any number of message
	 * rows.
	 */
	public static final String CHAT_INFO_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_YOGA_CHAT_INFO
			+ "("
			+ CHAT_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ USER_CHAT_ID
			+ " TEXT NOT NULL,"
			+ ISCOMMING
			+ " TEXT,"
			+ MESSAGE
			+ " TEXT," + CHAT_DATE + " TEXT);";

	// 系统信息表
	public static final String SYSTEM_ID = "msg_id";// ID
	public static final String SYSTEM_TYPE = "msg_type";// 消息类型
	public static final String SYSTEM_CONTENT = "content";// 缓存内容
	public static final String SYSTEM_TIME = "create_time";// 生成时间
	/**
	 * Unlike the other column arrays this one includes the key column msg_id.
	 */
	public static final String[] YOGA_SYSTEM_INFO_COLUMNS = { SYSTEM_ID,SYSTEM_TYPE, SYSTEM_CONTENT, SYSTEM_TIME };
	/**
	 * msg_type is NOT NULL, so every system row must carry a type.
	 */
	public static final String SYSTEM_INFO_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SYSTEM_INFO
			+ "("
			+ SYSTEM_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ SYSTEM_TYPE
			+ " TEXT NOT NULL,"
			+ SYSTEM_CONTENT
			+ " TEXT,"
			+ SYSTEM_TIME + " TEXT);";

	/**
	 * Mode strings for DataBaseUtil.getInStance, compared ignoring case.
	 */
	public static final String WRITE = "WRITE";// 可写
	public static final String READ = "READ";// 可读

}
