package model

/** A step of the entry editor; the editor keeps the current one in a state (ViewActionHandler kind 11). */
interface EditorStep
