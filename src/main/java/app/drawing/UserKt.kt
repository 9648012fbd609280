/*
 * Treats a user as banned only when its rank is exactly BAN.
 */
package app.drawing

val User.isBan : Boolean
    get() = this.rank == "BAN"
