/*
 * The two click kinds an environment switch sequence is made of.
 */
package com.dormeria.lib.environment

enum class Click { Short, Long }
