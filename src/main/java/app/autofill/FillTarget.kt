package app.autofill

import app.autofill.credentials.FormCluster
import app.autofill.credentials.FormSource
import structure.AutofillFields

/**
 * One fill target: the nodes of its AssistStructure ([structure]), the form to fill ([cluster])
 * and where the form lives ([source]).
 */
class FillTarget(val structure: AutofillFields, val cluster: FormCluster, val source: FormSource)
