package fensatec.cuba.imagenes;

/**
 * Told of each choice before the model records it.
 */
interface OnChooseActivityListener {
    /**
     * @return True if the listener handled the choice; the model then records nothing.
     */
    boolean onChooseActivity();
}
